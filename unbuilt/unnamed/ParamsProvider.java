package unnamed;

public interface ParamsProvider extends BaseParams {
}
