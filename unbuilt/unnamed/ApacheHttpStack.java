package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

// Adapts a delegate that returns Apache HTTP responses
public class ApacheHttpStack extends AbstractHttpStack {
    private final HttpStackDelegate httpStack;

    public ApacheHttpStack(HttpStackDelegate httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public HttpStackResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpResponse httpResponse;
        try {
            httpResponse = httpStack.execute(request, additionalHeaders);
        } catch (ConnectTimeoutException e) {
            throw new SocketTimeoutException(e.getMessage());
        }
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        Header[] respHeadersArr = httpResponse.getAllHeaders();
        List<ResponseHeader> headers = new ArrayList<>(respHeadersArr.length);
        for (Header h : respHeadersArr) {
            headers.add(new ResponseHeader(h.getName(), h.getValue()));
        }
        if (httpResponse.getEntity() == null) {
            return new HttpStackResponse(statusCode, headers);
        }
        long contentLength = httpResponse.getEntity().getContentLength();
        if ((int) contentLength != contentLength) {
            throw new IOException("Response too large: " + contentLength);
        }
        return new HttpStackResponse(
                statusCode,
                headers,
                (int) httpResponse.getEntity().getContentLength(),
                httpResponse.getEntity().getContent());
    }
}
