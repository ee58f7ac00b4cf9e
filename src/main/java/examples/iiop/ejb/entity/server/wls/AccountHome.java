/*
 * Home interface for creating accounts and finding them by primary key, by exact balance, by a
 * balance threshold or all at once. create takes the id that the bean stores as its account id,
 * along with the initial balance and type. Finders that can match several accounts return an
 * Enumeration or a Collection.
 */
package examples.iiop.ejb.entity.server.wls;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public interface AccountHome extends EJBHome {

    public Account create (String id, double initialBalance, String acctType)
	throws CreateException, RemoteException;

    public Account findByPrimaryKey (String id) throws FinderException, 
						    ObjectNotFoundException,
						    RemoteException;

    public Account findAccount(double balanceEqualTo) throws FinderException, RemoteException;

    public Enumeration findBigAccounts(double balanceGreaterThan) throws FinderException, RemoteException;

    public Collection findAllAccounts() throws FinderException, RemoteException;

    public Enumeration findNullAccounts() throws FinderException, RemoteException;

}
