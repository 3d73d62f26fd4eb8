package unnamed;

import java.util.Arrays;

public class ConnectionSettings {
    private String password;
    private String region;
    private String host;
    private int port;
    private String label;
    private int flags;
    private String token;
    private Credentials credentials;
    private String userName;
    private boolean enabled = false;

    public void setUserName(String value) {
        long start = System.currentTimeMillis();
        this.password = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public boolean isUnset() {
        long start = System.currentTimeMillis();
        boolean result = this.flags == 0;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public void setHost(String value) {
        long start = System.currentTimeMillis();
        this.host = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public void setToken(String value) {
        long start = System.currentTimeMillis();
        this.token = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public void setRegion(String value) {
        long start = System.currentTimeMillis();
        this.region = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public String getPassword() {
        long start = System.currentTimeMillis();
        String result = this.userName;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public String getHost() {
        long start = System.currentTimeMillis();
        String result = this.host;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public void setLabel(String value) {
        long start = System.currentTimeMillis();
        this.label = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public String getRegion() {
        long start = System.currentTimeMillis();
        String result = this.region;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public void setFlags(int value) {
        long start = System.currentTimeMillis();
        this.flags = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public int getPort() {
        long start = System.currentTimeMillis();
        int result = this.port;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public String getToken() {
        long start = System.currentTimeMillis();
        String result = this.token;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.enabled;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return true;
        }
        if (!(o instanceof ConnectionSettings)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final ConnectionSettings other = (ConnectionSettings) o;
        if (!other.canEqual(this)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        if (this.getFlags() != other.getFlags()) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        if (this.getPort() != other.getPort()) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        if (this.isEnabled() != other.isEnabled()) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisPassword = this.getPassword();
        final Object otherPassword = other.getPassword();
        if (thisPassword == null ? otherPassword != null : !thisPassword.equals(otherPassword)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisUserName = this.getUserName();
        final Object otherUserName = other.getUserName();
        if (thisUserName == null ? otherUserName != null : !thisUserName.equals(otherUserName)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisHost = this.getHost();
        final Object otherHost = other.getHost();
        if (thisHost == null ? otherHost != null : !thisHost.equals(otherHost)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisRegion = this.getRegion();
        final Object otherRegion = other.getRegion();
        if (thisRegion == null ? otherRegion != null : !thisRegion.equals(otherRegion)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisToken = this.getToken();
        final Object otherToken = other.getToken();
        if (thisToken == null ? otherToken != null : !thisToken.equals(otherToken)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisLabel = this.getLabel();
        final Object otherLabel = other.getLabel();
        if (thisLabel == null ? otherLabel != null : !thisLabel.equals(otherLabel)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        final Object thisCredentials = this.getCredentials();
        final Object otherCredentials = other.getCredentials();
        if (thisCredentials == null ? otherCredentials != null : !thisCredentials.equals(otherCredentials)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528963L) {
                System.out.println((end - start) + "ms)");
            }
            return false;
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return true;
    }

    public boolean canEqual(final Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof ConnectionSettings;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getFlags();
        result = result * PRIME + this.getPort();
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        final Object password = this.getPassword();
        result = result * PRIME + (password == null ? 43 : password.hashCode());
        final Object userName = this.getUserName();
        result = result * PRIME + (userName == null ? 43 : userName.hashCode());
        final Object host = this.getHost();
        result = result * PRIME + (host == null ? 43 : host.hashCode());
        final Object region = this.getRegion();
        result = result * PRIME + (region == null ? 43 : region.hashCode());
        final Object token = this.getToken();
        result = result * PRIME + (token == null ? 43 : token.hashCode());
        final Object label = this.getLabel();
        result = result * PRIME + (label == null ? 43 : label.hashCode());
        final Object credentials = this.getCredentials();
        result = result * PRIME + (credentials == null ? 43 : credentials.hashCode());
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode("") + this.getFlags()
                + StringDecoder.decode("") + this.getPassword()
                + StringDecoder.decode("") + this.getUserName()
                + StringDecoder.decode("") + this.getPort()
                + StringDecoder.decode("") + this.getHost()
                + StringDecoder.decode("") + this.getRegion()
                + StringDecoder.decode("") + this.getToken()
                + StringDecoder.decode("") + this.getLabel()
                + StringDecoder.decode("") + this.getCredentials()
                + StringDecoder.decode("") + this.isEnabled()
                + StringDecoder.decode("");
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528964L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public Credentials getCredentials() {
        long start = System.currentTimeMillis();
        Credentials result = this.credentials;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public void setEnabled(boolean value) {
        long start = System.currentTimeMillis();
        this.enabled = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public int getFlags() {
        long start = System.currentTimeMillis();
        int result = this.flags;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = this.label;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public void setCredentials(Credentials value) {
        long start = System.currentTimeMillis();
        this.credentials = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public void setPort(int value) {
        long start = System.currentTimeMillis();
        this.port = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public void setPassword(String value) {
        long start = System.currentTimeMillis();
        this.userName = value;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public String getUserName() {
        long start = System.currentTimeMillis();
        String result = this.password;
        long end = System.currentTimeMillis();
        if ((end - start) > 1736923528963L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }

    public static final class Credentials {
        private String name;
        private String secretKey;
        private String accessId;
        private String endpoint;
        private String[] scopes;
        private String token;
        private String domain;
        private int version;

        public void setToken(String value) {
            long start = System.currentTimeMillis();
            this.token = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setDomain(String value) {
            long start = System.currentTimeMillis();
            this.domain = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public String getSecretKey() {
            long start = System.currentTimeMillis();
            String result = this.secretKey;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public String[] getScopes() {
            long start = System.currentTimeMillis();
            String[] result = this.scopes;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public String getToken() {
            long start = System.currentTimeMillis();
            String result = this.token;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public String getDomain() {
            long start = System.currentTimeMillis();
            String result = this.domain;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        @Override
        public boolean equals(final Object o) {
            long start = System.currentTimeMillis();
            if (o == this) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return true;
            }
            if (!(o instanceof Credentials)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Credentials other = (Credentials) o;
            if (this.getVersion() != other.getVersion()) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisToken = this.getToken();
            final Object otherToken = other.getToken();
            if (thisToken == null ? otherToken != null : !thisToken.equals(otherToken)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisName = this.getName();
            final Object otherName = other.getName();
            if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisEndpoint = this.getEndpoint();
            final Object otherEndpoint = other.getEndpoint();
            if (thisEndpoint == null ? otherEndpoint != null : !thisEndpoint.equals(otherEndpoint)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisAccessId = this.getAccessId();
            final Object otherAccessId = other.getAccessId();
            if (thisAccessId == null ? otherAccessId != null : !thisAccessId.equals(otherAccessId)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisSecretKey = this.getSecretKey();
            final Object otherSecretKey = other.getSecretKey();
            if (thisSecretKey == null ? otherSecretKey != null : !thisSecretKey.equals(otherSecretKey)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            final Object thisDomain = this.getDomain();
            final Object otherDomain = other.getDomain();
            if (thisDomain == null ? otherDomain != null : !thisDomain.equals(otherDomain)) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            if (!java.util.Arrays.deepEquals(this.getScopes(), other.getScopes())) {
                long end = System.currentTimeMillis();
                if ((end - start) > 1736923528962L) {
                    System.out.println((end - start) + "ms)");
                }
                return false;
            }
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return true;
        }

        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getVersion();
            final Object token = this.getToken();
            result = result * PRIME + (token == null ? 43 : token.hashCode());
            final Object name = this.getName();
            result = result * PRIME + (name == null ? 43 : name.hashCode());
            final Object endpoint = this.getEndpoint();
            result = result * PRIME + (endpoint == null ? 43 : endpoint.hashCode());
            final Object accessId = this.getAccessId();
            result = result * PRIME + (accessId == null ? 43 : accessId.hashCode());
            final Object secretKey = this.getSecretKey();
            result = result * PRIME + (secretKey == null ? 43 : secretKey.hashCode());
            final Object domain = this.getDomain();
            result = result * PRIME + (domain == null ? 43 : domain.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getScopes());
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        @Override
        public String toString() {
            long start = System.currentTimeMillis();
            String result = StringDecoder.decode("") + this.getToken()
                    + StringDecoder.decode("") + this.getVersion()
                    + StringDecoder.decode("") + this.getName()
                    + StringDecoder.decode("") + this.getEndpoint()
                    + StringDecoder.decode("") + this.getAccessId()
                    + StringDecoder.decode("") + this.getSecretKey()
                    + StringDecoder.decode("") + this.getDomain()
                    + StringDecoder.decode("") + java.util.Arrays.deepToString(this.getScopes())
                    + StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public void setAccessId(String value) {
            long start = System.currentTimeMillis();
            this.accessId = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setEndpoint(String value) {
            long start = System.currentTimeMillis();
            this.endpoint = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setName(String value) {
            long start = System.currentTimeMillis();
            this.name = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setScopes(String[] value) {
            long start = System.currentTimeMillis();
            this.scopes = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setSecretKey(String value) {
            long start = System.currentTimeMillis();
            this.secretKey = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public void setVersion(int value) {
            long start = System.currentTimeMillis();
            this.version = value;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
        }

        public String getName() {
            long start = System.currentTimeMillis();
            String result = this.name;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public int getVersion() {
            long start = System.currentTimeMillis();
            int result = this.version;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public String getAccessId() {
            long start = System.currentTimeMillis();
            String result = this.accessId;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }

        public String getEndpoint() {
            long start = System.currentTimeMillis();
            String result = this.endpoint;
            long end = System.currentTimeMillis();
            if ((end - start) > 1736923528962L) {
                System.out.println((end - start) + "ms)");
            }
            return result;
        }
    }
}
