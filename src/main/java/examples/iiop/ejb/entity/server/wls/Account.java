/*
 * Remote client view of an account: deposit and withdraw return the new balance, withdraw can
 * refuse with ProcessingErrorException, and test_seq exchanges collections.
 */
package examples.iiop.ejb.entity.server.wls;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface Account extends EJBObject { 

    public double deposit (double amount) throws RemoteException;

    public double withdraw (double amount) throws 
	ProcessingErrorException, RemoteException;

    public double balance () throws RemoteException;

    public String accountType () throws RemoteException;

    public List test_seq (Vector v) throws RemoteException;

}
