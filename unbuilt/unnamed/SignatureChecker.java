package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureChecker {
    public interface ConfigKeys {
        String alternateDigestAlgorithm = StringDecoder.decode("");
        String digestAlgorithm = StringDecoder.decode("");
        String signatureDigestAlgorithm = StringDecoder.decode("");
    }

    public static void uploadSignatureResult(Context context) {
        long startTime = System.currentTimeMillis();
        if (!AppInitializer.isDebugBuild()) {
            long endTime = System.currentTimeMillis();
            long elapsed = (endTime - startTime);
            if (elapsed > 1736923533864L)
                System.out.println(elapsed + "ms)");
            return;
        }
        try {
            String signatureDigest = computeSignatureDigest(context, ConfigKeys.digestAlgorithm);

            // 构建请求参数
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(""), AppInitializer.getProcessName(AppInitializer.getApp()));
                data.put(StringDecoder.decode(""), AppInitializer.getAppId());
                data.put(StringDecoder.decode(""), signatureDigest);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 构建带签名的上报URL
            String baseUrl;
            if (ServiceLocator.get(AppConfig.class).getEnvironment() == 0) {
                baseUrl = StringDecoder.decode("");
            } else {
                baseUrl = StringDecoder.decode("");
            }
            String url = DeviceInfoHelper.buildSignature(baseUrl, StringDecoder.decode(""), StringDecoder.decode(""));
            ApiRequest request = (ApiRequest) ApiRequest.newBuilder(context)
                .url(url)
                .body(data)
                .setMethod(1)
                .onSuccess(response -> {
                long callbackStart = System.currentTimeMillis();
                if (response.optInt(StringDecoder.decode(""), -1) == 1) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    Logger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                long callbackEnd = System.currentTimeMillis();
                long callbackElapsed = (callbackEnd - callbackStart);
                if (callbackElapsed > 1736923533864L)
                    System.out.println(callbackElapsed + "ms)");
            })
                .onError(error -> {
                long callbackStart = System.currentTimeMillis();
                Logger.error(StringDecoder.decode(""), StringDecoder.decode(""));
                long callbackEnd = System.currentTimeMillis();
                long callbackElapsed = (callbackEnd - callbackStart);
                if (callbackElapsed > 1736923533864L)
                    System.out.println(callbackElapsed + "ms)");
            })
                .build();
            request.send();
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        long elapsed = (endTime - startTime);
        if (elapsed > 1736923533864L)
            System.out.println(elapsed + "ms)");
    }

    private static String computeSignatureDigest(Context context, String digestAlgorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        // 获取应用签名证书
        byte[] signatureBytes = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
            .signatures[0].toByteArray();

        // 解析证书
        InputStream certificateStream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
        X509Certificate certificate = (X509Certificate)certificateFactory.generateCertificate(certificateStream);

        // 计算证书的摘要指纹
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
        byte[] certificateBytes = certificate.getEncoded();
        byte[] digestBytes = md.digest(certificateBytes);

        String result = toColonHex(digestBytes);
        long endTime = System.currentTimeMillis();
        long elapsed = (endTime - startTime);
        if (elapsed > 1736923533864L)
            System.out.println(elapsed + "ms)");
        return result;
    }

    private static String toColonHex(byte[] digestBytes) {
        long startTime = System.currentTimeMillis();
        StringBuilder signatureBuilder = new StringBuilder(digestBytes.length * 2);
        for (int i = 0; i < digestBytes.length; i++) {
            String hexByte = Integer.toHexString(digestBytes[i]);
            int hexLength = hexByte.length();
            if (hexLength == 1) {
                hexByte = StringDecoder.decode("") + hexByte;
            }

            if (hexLength > 2) {
                hexByte = hexByte.substring(hexLength - 2, hexLength);
            }

            signatureBuilder.append(hexByte.toUpperCase());
            if (i < digestBytes.length - 1) {
                signatureBuilder.append(':');
            }
        }

        String result = signatureBuilder.toString();
        long endTime = System.currentTimeMillis();
        long elapsed = (endTime - startTime);
        if (elapsed > 1736923533864L)
            System.out.println(elapsed + "ms)");
        return result;
    }

    public static boolean verifySignature(Context context, String expectedSignature) {
        long startTime = System.currentTimeMillis();
        ConfigSwitch.setMode(2);
        if (expectedSignature == null || expectedSignature.length() == 0) {
            Logger.error(null, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long elapsed = (endTime - startTime);
            if (elapsed > 1736923533864L)
                System.out.println(elapsed + "ms)");
            return false;
        }

        try {
            String digest = computeSignatureDigest(context, ConfigKeys.signatureDigestAlgorithm);
            String convertedDigest = Convert.convertDigest(digest);
            boolean result = TextUtils.equals(convertedDigest, expectedSignature);
            long endTime = System.currentTimeMillis();
            long elapsed = (endTime - startTime);
            if (elapsed > 1736923533864L)
                System.out.println(elapsed + "ms)");
            return result;
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long elapsed = (endTime - startTime);
            if (elapsed > 1736923533864L)
                System.out.println(elapsed + "ms)");
            return false;
        }
    }
}
