/*
 * Entity bean keeping an account's id, balance and type in public fields, with lifecycle callbacks
 * that only log to standard output. deposit and withdraw change the balance and set the dirty
 * flag, and ejbStore clears it, so isModified reports changes made since the last store. withdraw
 * rejects any amount above the current balance.
 */
package examples.iiop.ejb.entity.server.wls;

import java.util.List;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public class AccountBean implements EntityBean {
  static final boolean VERBOSE = true;

  private EntityContext ctx;
  public String accountId;
  public double balance;
  public String accountType;

  /**
   * Transient, so the flag is not kept with serialized state; a new instance starts with it false.
   */
  private transient boolean isDirty;

  public AccountBean() {
  }

  public void setEntityContext (EntityContext ctx) {
    log ("setEntityContext called (" + id() + ")");
    this.ctx = ctx;
  }

  public void unsetEntityContext () {
    log ("AccountBean.unsetEntityContext ()");
    this.ctx = null;
  }

  public boolean isModified() {
    log ("isModified(): isDirty = " + (isDirty ? "true" : "false"));
    return isDirty;
  }

  public void setModified (boolean isDirty) {
    this.isDirty = isDirty;
    log ("setModified(): " + this.id() + (isDirty ? ": requires saving" : ": saving not required"));
  }

  /**
   * Builds a log label from the identity hash and the context's primary key, using nullctx or null
   * when no context or key is set yet.
   */
  private String id () {
    return System.identityHashCode(this) + ", PK = " + ((ctx == null) ? "nullctx" :
        ((ctx.getPrimaryKey() == null) ? "null" : ctx.getPrimaryKey().toString()) ) + 
        "; isDirty = " + isDirty;
  }

  public void ejbActivate () {
    log ("AccountBean.ejbActivate (" + id() + ")");
  }

  public void ejbPassivate () {
    log ("AccountBean.ejbPassivate (" + id() + ")");
  }

  public void ejbLoad () {
    log ("AccountBean.ejbLoad (" + id() + ")");
  }

  public void ejbStore () {
    log ("AccountBean.ejbStore (" + id() + ")");
    // Clears the flag after each store, so isModified returns false until the next deposit or
    // withdraw.
    setModified(false);
  }

  public void ejbRemove () throws RemoveException {
    log ("AccountBean.ejbRemove(" + id() + ")");
  }

  public String ejbCreate (String accountId, double balance, String 
			 accountType)
    throws CreateException {
    log ("AccountBean.ejbCreate( id = " + System.identityHashCode(this) +
       ", PK = " + accountId + ", " + "initial balance = $ " + balance + ")");
    this.accountId = accountId;
    this.balance = balance;
    this.accountType = accountType;
    // Should be null.
    return null;
  }

  public void ejbPostCreate (String id, double initialBalance, String type) {
    log("AccountBean.ejbPostCreate (" + id() + ")");
  }

  public double deposit (double amount) {
    log("AccountBean.deposit: Depositing $" + amount + " into '" + this.accountId + "'");
    balance += amount;
    setModified(true);
    return balance;
  }

  public double withdraw (double amount) throws ProcessingErrorException {
    log("AccountBean.withdraw: Withdrawing $" + amount + " from '" + this.accountId + "'");
    // Equal amounts pass: withdrawing 50 from a balance of 50 leaves 0, while 50.01 throws and the
    // balance stays unchanged.
    if ( amount > balance ) {
      throw new ProcessingErrorException ("Request to withdraw $" + amount + "; is more than balance $" + 
        balance + " in account " + this.accountId);
    }
    balance -= amount;
    setModified(true);
    return balance;
  }

  public double balance () {
    log("AccountBean.balance (" + id() + ")");
    return balance;
  }

  public String accountType () {
    log("AccountBean.accountType (" + id() + ")");
    return accountType;
  }

  private void log (String msg) {
    System.out.println (msg);
  }

  public List test_seq (Vector v) {
    log("Got Vector of length: " + v.size());
    log(" Contents: " + v);
    // Ignores the argument's contents and always returns a new two-element list, hello then hi.
    Vector rslt = new Vector();
    rslt.add(new String("hello"));
    rslt.add(new String("hi"));
    return rslt;
  }

}
