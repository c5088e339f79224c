// Stands for Shouheng88 Compressor's Strategies (me.shouheng.compress.strategy, a Kotlin object, not served).
package me.shouheng.compress.strategy;

import me.shouheng.compress.strategy.compress.Compressor;

public final class Strategies {
    public static final Strategies INSTANCE = new Strategies();

    public Compressor compressor() {
        return new Compressor();
    }
}
