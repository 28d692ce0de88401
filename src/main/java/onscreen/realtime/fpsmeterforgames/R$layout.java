package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for layout resources; it declares no members.
 */
public final class R$layout {
}
