package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for color resources; it declares no members.
 */
public final class R$color {
}
