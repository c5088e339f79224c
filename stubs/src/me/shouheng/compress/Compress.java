// Stands for Shouheng88 Compressor's Compress (me.shouheng.compress, Kotlin, not served): holds the source image,
// target folder and quality, and hands them to a strategy. Java reaches with() through Companion, as from Kotlin.
package me.shouheng.compress;

import android.content.Context;

import java.io.File;

public class Compress {
    public static final Companion Companion = new Companion();
    final Context context;
    final File source;
    String targetDir;
    int quality = 75;

    private Compress(Context context, File source) {
        this.context = context;
        this.source = source;
    }

    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public <T extends AbstractStrategy> T strategy(T strategy) {
        strategy.compress = this;
        return strategy;
    }

    public static final class Companion {

        public Compress with(Context context, File file) {
            return new Compress(context, file);
        }
    }
}
