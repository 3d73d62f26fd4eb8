package unnamed;

/**
 * 按类型转换的工具类
 */
public class ValueConverter {

    // 常量配置
    public static final int retryLimit = 5;
    public static final int timeoutSeconds = 10;
    public static final int bufferLimit = 8;
    public static final boolean enableLogging = false;

    public static final String defaultTag = StringDecoder.decode("");

    // 主要转换器
    private static final ValueHandler primaryHandler = new PrimaryValueHandler();
    // 次要转换器
    private static final ValueHandler secondaryHandler = new SecondaryValueHandler();
    // 备用转换器
    private static final ValueHandler tertiaryHandler = new TertiaryValueHandler();

    public static void logElapsed(String label) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;

        if (duration > 1736923533847L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 根据类型选择转换器转换
     *
     * @param type  转换类型标识
     * @param value 待转换对象
     * @return 转换后的对象, 类型不匹配时为null
     */
    public static Object convertByType(String type, Object value) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode("").equals(type)) {
            Object result = primaryHandler.convert(value);
            logElapsed("convertByType");
            return result;
        }

        else if (StringDecoder.decode("").equals(type)) {
            Object result = secondaryHandler.convert(value);
            logElapsed("convertByType");
            return result;
        }

        else if (StringDecoder.decode("").equals(type)) {
            Object result = tertiaryHandler.convert(value);
            logElapsed("convertByType");
            return result;
        }

        logElapsed("convertByType");
        return null;
    }
}
