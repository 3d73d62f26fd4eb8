package unnamed;

import java.util.List;

public interface TaskQueue {

    boolean removeById(int id);

    void removeByIds(List<Integer> ids);

    boolean removeTask(DownloadListener queuedTask);

    void clear();

    int size();

    boolean addTask(DownloadListener queuedTask);
}
