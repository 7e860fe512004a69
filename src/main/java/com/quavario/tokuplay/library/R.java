package com.quavario.tokuplay.library;

public final class R {
    private R() {
    }
}
