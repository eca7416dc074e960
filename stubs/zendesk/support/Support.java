// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): tickets are filed in memory and answered with their new id.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public enum Support {
    INSTANCE;

    private final SupportProvider provider = new SupportProvider();

    public SupportProvider provider() {
        return provider;
    }

    public static final class SupportProvider {
        private final RequestProvider requestProvider = new RequestProvider();

        public RequestProvider requestProvider() {
            return requestProvider;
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
