package unnamed;

import java.util.List;

/**
 * The JSON bid request GdtBiddingClient sends to GDT's server-side bidding (its newer form): the
 * position asked for, the app and the device. Fields as the client sets them.
 */
public class BidRequest {

    public String requestId;
    public List<Imp> imps;
    public App app;
    public Device device;
    public ExtInfo ext;

    public static class Imp {
        public String id;
        public String bidFloorCur;
        public Video video;
        public String tagId;

        public static class Video {
            public int h;
            public int w;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        public int height;
        public int width;
        public int connectionType;
        public String imei;
        public String ifa;
        public String extra;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String deviceType;
        public String language;
        public Geo geo;
        public DeviceExt ext;

        public static class Geo {
            public String country;
        }

        public static class DeviceExt {
            public String oaid;
            public String androidId;
        }
    }

    public static class ExtInfo {
        public String buyerId;
        public boolean wxInstalled;
        public String opensdkVer;
        public String sdkInfo;
    }
}
