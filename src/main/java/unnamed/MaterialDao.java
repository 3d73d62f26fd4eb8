package unnamed;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/** The table of shown ads' materials (its Room implementation is MaterialDaoImpl). */
public interface MaterialDao {

    void insert(MaterialInfo material);

    void insertAll(List<MaterialInfo> materials);

    List<MaterialInfo> queryByKey(String key);

    List<MaterialInfo> queryByDayInYear(int dayInYear);

    List<MaterialInfo> getAll();

    int countByKey(String key);

    int countBySession(String sessionId);

    int deleteById(int id);
}
