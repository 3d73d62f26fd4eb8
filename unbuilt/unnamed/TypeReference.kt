package unnamed

public class TypeReference(
    public val classifierDescriptor: ClassifierDescriptor,
    public val arguments: List<TypeProjection>,
    public val outer: TypeReference?
)
