package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** The table of statistics events waiting for upload (its Room implementation is StatDaoImpl). */
public interface StatDao {

    void insert(Stat stat);

    void insertAll(List<Stat> list);

    List<Stat> getAll();

    int count();

    void deleteAll();

    void deleteByIdList(List<String> list);

    void deleteByIds(List<String> list);

    void clearAll();
}
