package com.belmedor.boardingcode;

public final class BuildConfig {
}
