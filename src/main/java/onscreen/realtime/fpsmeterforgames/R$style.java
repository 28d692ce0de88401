package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for style resources; it declares no members.
 */
public final class R$style {
}
