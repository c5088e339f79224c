/*
 * Groups the directives of the AudioPlayer namespace; Play mirrors the reply's
 * payload.audioItem.stream nesting so that Gson fills it in one pass.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

public class AudioPlayer {
    public static final String nameSpace = "AudioPlayer";

    /**
     * 播放媒体指令，payload.audioItem.stream.url为媒体地址
     */
    public static class Play extends TVSDirectives {
        public static final String name = "Play";
        /**
         * Set by TVSDirectives.parse from the directive's payload; null when the directive has no
         * payload.
         */
        public Payload payload;

        /**
         * Builds an AudioPlayer.Play header, which parse later replaces with the header read from
         * the reply.
         */
        public Play() {
            super(name, nameSpace);
        }

        @Override
        public TVSDirectivesPayload getPayload() {
            return payload;
        }

        public static class Payload extends TVSDirectivesPayload {
            public AudioItem audioItem;

            public AudioItem getAudioItem() {
                return audioItem;
            }

            @Override
            public String toString() {
                // Gives just the stream URL, or null when audioItem or stream is absent, so the
                // directive prints as "AudioPlayer.Play: <url>".
                return audioItem == null || audioItem.stream == null ? null : audioItem.stream.url;
            }
        }

        public static class AudioItem {
            public Stream stream;

            public Stream getStream() {
                return stream;
            }
        }

        public static class Stream {
            public String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
