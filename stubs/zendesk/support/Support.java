// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): tickets are filed in memory and answered with their new id.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public enum Support {
    INSTANCE;

    /** The desk's custom field that holds the app user's id. */
    public static final int USER_ID_FIELD = 1;

    private final SupportProvider provider = new SupportProvider();

    public SupportProvider provider() {
        return provider;
    }

    public static final class SupportProvider {
        private final RequestProvider requestProvider = new RequestProvider();

        private final UploadProvider uploadProvider = new UploadProvider();

        public RequestProvider requestProvider() {
            return requestProvider;
        }

        public UploadProvider uploadProvider() {
            return uploadProvider;
        }
    }

    /** Attachments kept in memory; each upload answers its token. */
    public static final class UploadProvider {
        private final List<java.io.File> uploads = new ArrayList<>();

        public void uploadAttachment(String fileName, java.io.File file, kotlin.jvm.functions.Function1<String, kotlin.Unit> complete) {
            String token;
            synchronized (uploads) {
                uploads.add(file);
                token = "upload-" + uploads.size() + "-" + fileName;
            }
            complete.invoke(token);
        }
    }

    public static final class RequestProvider {
        private final List<Request> requests = new ArrayList<>();

        public void createRequest(CreateRequest create, ZendeskCallback<Request> callback) {
            Request request;
            synchronized (requests) {
                request = new Request(String.valueOf(requests.size() + 1), create.getSubject(), create.getDescription());
                requests.add(request);
            }
            if (callback != null) callback.onSuccess(request);
        }
    }
}
