package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for font resources; it declares no members.
 */
public final class R$font {
}
