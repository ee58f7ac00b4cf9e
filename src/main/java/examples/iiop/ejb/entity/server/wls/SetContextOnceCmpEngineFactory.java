package examples.iiop.ejb.entity.server.wls;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.ejb.EntityBean;
import javax.ejb.RemoveException;

import org.apache.openejb.core.cmp.CmpCallback;
import org.apache.openejb.core.cmp.jpa.JpaCmpEngineFactory;

/**
 * The CMP engine factory that jndi.properties names. OpenEJB's JPA engine calls setEntityContext on a
 * loaded bean again for each query result; this passes it on once for each instance, until
 * unsetEntityContext, as the EJB contract does.
 */
public class SetContextOnceCmpEngineFactory extends JpaCmpEngineFactory {

  public void setCmpCallback (final CmpCallback callback) {
    final Set<EntityBean> withContext =
        Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<EntityBean, Boolean>()));
    super.setCmpCallback(new CmpCallback() {
      public void setEntityContext (EntityBean bean) {
        if (withContext.add(bean)) callback.setEntityContext(bean);
      }

      public void unsetEntityContext (EntityBean bean) {
        withContext.remove(bean);
        callback.unsetEntityContext(bean);
      }

      public void ejbActivate (EntityBean bean) { callback.ejbActivate(bean); }

      public void ejbPassivate (EntityBean bean) { callback.ejbPassivate(bean); }

      public void ejbLoad (EntityBean bean) { callback.ejbLoad(bean); }

      public void ejbStore (EntityBean bean) { callback.ejbStore(bean); }

      public void ejbRemove (EntityBean bean) throws RemoveException { callback.ejbRemove(bean); }
    });
  }
}
