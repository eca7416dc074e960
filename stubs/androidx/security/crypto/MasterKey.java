// Stand-in for androidx.security:security-crypto's MasterKey (not served by the registry): holds the
// alias and key spec the callers build; no keystore key is made.
package androidx.security.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

public final class MasterKey {
    final String alias;

    MasterKey(String alias) {
        this.alias = alias;
    }

    public static final class Builder {
        private final String alias;

        public Builder(Context context, String alias) {
            this.alias = alias;
        }

        public Builder setKeyGenParameterSpec(KeyGenParameterSpec spec) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey(alias);
        }
    }
}
