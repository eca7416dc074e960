package o;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Glide's ByteBufferUtil.fromFile under the name o.FileByteBufferLoader calls: the file mapped read-only. */
public final class validateCustomAction {
    private validateCustomAction() {
    }

    public static ByteBuffer value(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()).load();
        }
    }
}
