/*
 * Provides POST, GET, PUT and DELETE as OkMethod strategy objects, each carrying out the same
 * three request-building steps in its own way. md5Body hashes the wrapped JSON text,
 * finalizeRequestBody turns the multipart builder into a body, and initRequest applies the method
 * to the OkHttp Request.Builder. The body from finalizeRequestBody is what initRequest receives,
 * so the two are called in that order. toString gives the method name. Builder failures that are
 * caught become HttpClientBuilderException with the MISSING_BODY code and message.
 */
package fr.zalritia.terminal_stock.api.http_request;

import fr.zalritia.terminal_stock.api.http_request.HttpRequest.CustomHttpErrorCode;
import fr.zalritia.terminal_stock.api.http_request.HttpRequest.HttpClientBuilderException;
import fr.zalritia.terminal_stock.app_utils.EncodeUtils;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpMethods {

    public interface OkMethod {
        /**
         * Returns the MD5 of the body text for methods that send one; DELETE returns an empty
         * string instead.
         */
        String md5Body(String jsonWrapped);

        /**
         * May throw HttpClientBuilderException when no body can be built; DELETE returns null
         * without using the builder.
         */
        RequestBody finalizeRequestBody(MultipartBody.Builder multipartBuilder) throws HttpClientBuilderException;

        /**
         * Sets the HTTP method on the builder, attaching finalBody where the method carries a
         * body.
         */
        Request.Builder initRequest(Request.Builder builder, RequestBody finalBody) throws HttpClientBuilderException;

    }

    public static final OkMethod POST = new OkMethod() {
        @Override
        public RequestBody finalizeRequestBody(MultipartBody.Builder multipartBuilder) throws HttpClientBuilderException {
            try {
                // OkHttp's MultipartBody.Builder.build throws IllegalStateException when no part
                // was added, which is reported here as a missing body.
                return multipartBuilder.build();
            } catch (IllegalStateException e) {
                throw new HttpClientBuilderException(CustomHttpErrorCode.MISSING_BODY.getErrorCode(), CustomHttpErrorCode.MISSING_BODY.getMessage());
            }
        }

        @Override
        public Request.Builder initRequest(Request.Builder builder, RequestBody finalBody) throws HttpClientBuilderException {
            try {
                // An IllegalArgumentException raised by the builder for the body is also mapped to
                // MISSING_BODY.
                return builder.post(finalBody);
            } catch (IllegalArgumentException e) {
                throw new HttpClientBuilderException(CustomHttpErrorCode.MISSING_BODY.getErrorCode(), CustomHttpErrorCode.MISSING_BODY.getMessage());
            }
        }

        @Override
        public String md5Body(String jsonWrapped) {
            return EncodeUtils.inMD5(jsonWrapped);
        }

        @Override
        public String toString() {
            return "POST";
        }
    };
    public static final OkMethod GET = new OkMethod() {
        @Override
        public RequestBody finalizeRequestBody(MultipartBody.Builder multipartBuilder) throws HttpClientBuilderException {
            try {
                // GET still needs at least one multipart part to get past this step, even though
                // initRequest never attaches the result.
                return multipartBuilder.build();
            } catch (IllegalStateException e) {
                throw new HttpClientBuilderException(CustomHttpErrorCode.MISSING_BODY.getErrorCode(), CustomHttpErrorCode.MISSING_BODY.getMessage());
            }
        }

        @Override
        public Request.Builder initRequest(Request.Builder builder, RequestBody finalBody) {
            // finalBody is ignored; the request goes out with no body.
            return builder.get();
        }

        @Override
        public String md5Body(String jsonWrapped) {
            return EncodeUtils.inMD5(jsonWrapped);
        }

        @Override
        public String toString() {
            return "GET";
        }
    };
    public static final OkMethod PUT = new OkMethod() {
        @Override
        public RequestBody finalizeRequestBody(MultipartBody.Builder multipartBuilder) throws HttpClientBuilderException {
            try {
                return multipartBuilder.build();
            } catch (IllegalStateException e) {
                throw new HttpClientBuilderException(CustomHttpErrorCode.MISSING_BODY.getErrorCode(), CustomHttpErrorCode.MISSING_BODY.getMessage());
            }
        }

        @Override
        public Request.Builder initRequest(Request.Builder builder, RequestBody finalBody) {
            // Here any exception from builder.put reaches the caller as thrown, without being
            // wrapped.
            return builder.put(finalBody);
        }

        @Override
        public String md5Body(String jsonWrapped) {
            return EncodeUtils.inMD5(jsonWrapped);
        }

        @Override
        public String toString() {
            return "PUT";
        }
    };
    public static final OkMethod DELETE = new OkMethod() {
        @Override
        public String md5Body(String jsonWrapped) {
            // No body is hashed, so the hash is always an empty string.
            return "";
        }

        @Override
        public RequestBody finalizeRequestBody(MultipartBody.Builder multipartBuilder) throws HttpClientBuilderException {
            // Returns null, and the multipart builder is never built.
            return null;
        }

        @Override
        public Request.Builder initRequest(Request.Builder builder, RequestBody finalBody) {
            // OkHttp's no-argument delete sends an empty request body.
            return builder.delete();
        }

        @Override
        public String toString() {
            return "DELETE";
        }
    };

}
