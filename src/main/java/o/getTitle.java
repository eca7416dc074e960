package o;

/** Glide's ModelLoaderFactory under the name o.FileByteBufferLoader uses. */
public interface getTitle<Model, Data> {
    build<Model, Data> ClientTransaction(setIconBitmap multiFactory);

    void TargetApi();
}
