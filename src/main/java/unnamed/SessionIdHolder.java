package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class SessionIdHolder {
   public static final SessionIdHolder DEFAULT = Util.SDK_INT < Build.VERSION_CODES.S ? new SessionIdHolder() : new SessionIdHolder(SessionIdValue.NONE);
   @Nullable
   private final SessionIdValue sessionId;

   public SessionIdHolder() {
      this((SessionIdValue)null);
      Assertions.checkState(Util.SDK_INT < Build.VERSION_CODES.S);
   }

   @RequiresApi(31)
   public LogSessionId getSessionId() {
      return Assertions.checkNotNull(this.sessionId).sessionId;
   }

   @RequiresApi(31)
   public SessionIdHolder(LogSessionId sessionId) {
      this(new SessionIdValue(sessionId));
   }

   private SessionIdHolder(@Nullable SessionIdValue sessionId) {
      this.sessionId = sessionId;
   }

   @RequiresApi(31)
   public static final class SessionIdValue {
      public static final SessionIdValue NONE = new SessionIdValue(LogSessionId.LOG_SESSION_ID_NONE);
      public final LogSessionId sessionId;

      public SessionIdValue(LogSessionId logSessionId) {
         this.sessionId = logSessionId;
      }
   }
}
