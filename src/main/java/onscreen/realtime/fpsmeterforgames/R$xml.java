package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for xml resources; it declares no members.
 */
public final class R$xml {
}
