/*
 * Supplies MessageInfo for zzhbo subclasses. It passes the class to zzhbo.i and calls zzbO on the
 * result with BUILD_MESSAGE_INFO. Only mode 0 does this. In any other mode no type is supported
 * and messageInfoFor throws IllegalStateException. INSTANCE is the shared mode 0 factory.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbn;
import com.google.android.gms.internal.ads.zzhbo;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory(0);
    // Only mode 0 supports messages; any other mode rejects every type.
    public final int mode;

    public ProtoMessageInfoFactory(int mode) {
        this.mode = mode;
    }

    @Override // unnamed.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        switch (this.mode) {
            case 0:
                return zzhbo.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override // unnamed.MessageInfoFactory
    public final MessageInfo messageInfoFor(Class cls) {
        switch (this.mode) {
            case 0:
                // Types outside zzhbo are rejected first, with the class name in the message; e.g.
                // String gives "Unsupported message type: java.lang.String".
                if (!zzhbo.class.isAssignableFrom(cls)) {
                    String name = cls.getName();
                    throw new IllegalArgumentException("Unsupported message type: ".concat(name));
                }
                try {
                    return (MessageInfo) zzhbo.i(cls.asSubclass(zzhbo.class)).zzbO(zzhbn.BUILD_MESSAGE_INFO);
                } catch (Exception e) {
                    String name2 = cls.getName();
                    throw new RuntimeException("Unable to get message info for ".concat(name2), e);
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
