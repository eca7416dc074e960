package o;

/** A GL texture name and its internal format, as o.TextureDescriptor reads them. */
public final class GlTexture {
    public final int textureId;
    public final int format;

    public GlTexture(int textureId, int format) {
        this.textureId = textureId;
        this.format = format;
    }
}
