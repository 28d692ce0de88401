package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for array resources; it declares no members.
 */
public final class R$array {
}
