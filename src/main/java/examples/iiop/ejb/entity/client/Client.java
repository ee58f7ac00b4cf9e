/*
 * Looks up the remote account home, creates two accounts, prints the results of balance, deposit,
 * withdraw, a refused withdrawal, test_seq and each finder, then removes the first account.
 */
package examples.iiop.ejb.entity.client;

import java.util.Collections;
import java.util.Vector;

import javax.naming.InitialContext;

import examples.iiop.ejb.entity.server.wls.Account;
import examples.iiop.ejb.entity.server.wls.AccountHome;
import examples.iiop.ejb.entity.server.wls.ProcessingErrorException;

/**
 * Example caller: starts the embedded container through jndi.properties and calls each job once.
 */
public class Client {

  public static void main (String[] args) throws Exception {
    AccountHome home = (AccountHome) new InitialContext().lookup("AccountRemoteHome");
    Account account = home.create("ID: 10020", 100, "Savings");
    // Zero balance and null type give findAccount(0) and findNullAccounts something to match.
    home.create("ID: 10021", 0, null);
    log("balance: " + account.balance() + ", type: " + account.accountType());
    log("deposit 50: " + account.deposit(50));
    log("withdraw 30: " + account.withdraw(30));
    try {
      // The balance is 120 here (100 + 50 − 30), so 1000 is more than the balance and is refused.
      account.withdraw(1000);
    } catch (ProcessingErrorException e) {
      log("withdraw 1000 refused: " + e.getMessage());
    }
    log("found balance: " + home.findByPrimaryKey("ID: 10020").balance());
    log("test_seq: " + account.test_seq(new Vector(Collections.singletonList("x"))));
    // With only these two accounts stored, this matches ID: 10021, the one created with balance 0.
    log("findAccount(0): " + home.findAccount(0).getPrimaryKey());
    log("findBigAccounts(50): " + Collections.list(home.findBigAccounts(50)).size());
    log("findAllAccounts: " + home.findAllAccounts().size());
    log("findNullAccounts: " + Collections.list(home.findNullAccounts()).size());
    account.remove();
    log("removed ID: 10020");
  }

  private static void log (String msg) {
    System.out.println(msg);
  }
}
