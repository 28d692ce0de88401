package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for dimension resources; it declares no members.
 */
public final class R$dimen {
}
