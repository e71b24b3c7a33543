package com.torroro.rag.viewmodel;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a tick of the 60 s resend countdown (0 to 59) into the seconds left. The kind names the
 * screen the countdown runs for and does not change the arithmetic.
 */
public final class CountdownMapper implements Function<Long, Long> {
    public final int kind;

    public CountdownMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Long apply(Long tick) {
        return 59L - tick;
    }
}
