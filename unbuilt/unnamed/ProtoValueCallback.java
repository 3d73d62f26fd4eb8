package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoValueCallback extends GeneratedMessageLite.ExtendableMessageOrBuilder {
}
