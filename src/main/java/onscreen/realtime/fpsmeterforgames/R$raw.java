package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for raw resources; it declares no members.
 */
public final class R$raw {
}
