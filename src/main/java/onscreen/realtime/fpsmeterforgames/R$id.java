package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for id resources; it declares no members.
 */
public final class R$id {
}
