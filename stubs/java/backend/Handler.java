package backend;

/**
 * Stand-in for the hospital backend: answers one service of the app.
 */
public interface Handler {

    /**
     * Answers the call, or throws {@link Reply.Fail} to answer a failing code.
     */
    Reply handle(Call call) throws Exception;
}
