package result;

/**
 * Stand-in for Kotlin's Result.exceptionOrNull, which Java cannot call by name: the throwable of a
 * failed result (made by kotlin.ResultKt.createFailure), or null for a successful value.
 */
public final class ResultExceptions {
    private ResultExceptions() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
