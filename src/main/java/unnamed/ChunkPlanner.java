package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class ChunkPlanner {
    private static final int MAX_BLOCK_SIZE = 8192;

    private ChunkPlanner() {
    }

    public static Plan buildPlan(int bytesPerFrame, long[] lengths, int[] startFrames, long outSize) {
        final int maxFrames = MAX_BLOCK_SIZE / bytesPerFrame;

        int total = 0;
        for (int frames : startFrames) total += Util.ceilDivide(frames, maxFrames);
        long[] offsets = new long[total];
        int[] blockLengths = new int[total];
        long[] positions = new long[total];
        int[] sizes = new int[total];
        int maxLength = 0;

        int runningFrame = 0, index = 0;
        for(int i=0; i < startFrames.length; i++) {
            int remainingFrames = startFrames[i];
            long trackPos = lengths[i];

            while (remainingFrames > 0) {
                int blockFrames = Math.min(maxFrames, remainingFrames);

                offsets[index] = trackPos;
                blockLengths[index] = blockFrames * bytesPerFrame;
                maxLength = Math.max(maxLength, blockLengths[index]);

                positions[index] = runningFrame * outSize;
                sizes[index] = 1;

                trackPos += blockLengths[index];
                runningFrame += blockFrames;
                remainingFrames -= blockFrames;

                index++;
            }
        }

        return new Plan(offsets, blockLengths, maxLength, positions, sizes, (long) runningFrame * outSize);
    }

    /** The blocks a set of runs is split into, each at most {@code MAX_BLOCK_SIZE} bytes. */
    public static final class Plan {
        public final long[] offsets; // position in track
        public final int[] lengths; // how much to read
        public final int maxLength;
        public final long[] positions;
        public final int[] sizes;
        public final long totalLength;

        private Plan(long[] o, int[] l, int m, long[] p, int[] s, long t) {
            offsets = o;
            lengths = l;
            maxLength = m;
            positions = p;
            sizes = s;
            totalLength = t;
        }
    }
}
