package o;

/** Build settings of the core module: the issuer the app's access tokens must carry (JwtToken checks it). */
public final class BuildConfig {
    public static final String JWT_ISSUER = "com.belsarel";

    private BuildConfig() {
    }

    public static String jwtIssuer() {
        return JWT_ISSUER;
    }
}
