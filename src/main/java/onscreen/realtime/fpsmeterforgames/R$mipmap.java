package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for mipmap resources; it declares no members.
 */
public final class R$mipmap {
}
