/*
 * Tests the Account bean through the remote home, which is looked up once per class, plus one test
 * that drives AccountBean directly with no container. Accounts made through create are listed per
 * test and removed in @After, so each finder sees only that test's accounts if the store holds
 * nothing else. Two tests call home directly because their account is removed in the test or never
 * exists. keys sorts primary keys, so the finder assertions don't depend on result order.
 */
package examples.iiop.ejb.entity.server.wls;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccountTest {
  private static AccountHome home;
  /**
   * JUnit builds a new instance for each test method, so this list holds only the current test's
   * accounts.
   */
  private final List<Account> created = new ArrayList<Account>();

  @BeforeClass
  public static void lookUpHome () throws Exception {
    home = (AccountHome) new InitialContext().lookup("AccountRemoteHome");
  }

  private Account create (String id, double balance, String type) throws Exception {
    Account account = home.create(id, balance, type);
    created.add(account);
    return account;
  }

  @After
  public void removeCreated () throws Exception {
    for (Account account : created) account.remove();
  }

  private static List<Object> keys (Collection accounts) throws Exception {
    List<Object> keys = new ArrayList<Object>();
    for (Object account : accounts) keys.add(((Account) account).getPrimaryKey());
    // The raw cast lets Collections.sort compare the String keys, e.g. ["b", "a"] becomes ["a",
    // "b"].
    Collections.sort((List) keys);
    return keys;
  }

  @Test
  public void createdAccountReadsBackBalanceAndType () throws Exception {
    Account account = create("create", 100, "Savings");
    assertEquals(100, account.balance(), 0);
    assertEquals("Savings", account.accountType());
  }

  @Test
  public void depositIsStored () throws Exception {
    assertEquals(150, create("deposit", 100, "Savings").deposit(50), 0);
    assertEquals(150, home.findByPrimaryKey("deposit").balance(), 0);
  }

  @Test
  public void withdrawRefusesMoreThanTheBalance () throws Exception {
    Account account = create("withdraw", 100, "Savings");
    assertEquals(70, account.withdraw(30), 0);
    try {
      // 100 − 30 leaves 70, so 70.01 is just over the balance. The next lines check that the
      // refusal stored nothing and that withdrawing exactly the balance is allowed and reaches 0.
      account.withdraw(70.01);
      fail();
    } catch (ProcessingErrorException expected) {
    }
    assertEquals(70, home.findByPrimaryKey("withdraw").balance(), 0);
    assertEquals(0, account.withdraw(70), 0);
  }

  @Test(expected = ObjectNotFoundException.class)
  public void unknownIdIsNotFound () throws Exception {
    home.findByPrimaryKey("unknown");
  }

  @Test
  public void testSeqAnswersHelloHi () throws Exception {
    Vector input = new Vector(Arrays.asList("a", "b"));
    assertEquals(Arrays.asList("hello", "hi"), create("seq", 0, null).test_seq(input));
  }

  @Test(expected = ObjectNotFoundException.class)
  public void removedAccountIsNotFound () throws Exception {
    home.create("remove", 10, "Savings").remove();
    home.findByPrimaryKey("remove");
  }

  @Test
  public void findAccountFindsTheBalanceEqualToTheArgument () throws Exception {
    create("zero", 0, "Savings");
    create("fifty", 50, "Savings");
    // Only "zero" has balance exactly 0, and "fifty" shows a different balance is not matched.
    assertEquals("zero", home.findAccount(0).getPrimaryKey());
  }

  @Test
  public void findBigAccountsFindsOnlyGreaterBalances () throws Exception {
    create("small", 50, "Savings");
    create("equal", 100, "Savings");
    create("big", 150, "Savings");
    // "equal" is left out, so the comparison is strictly greater than the argument.
    assertEquals(Arrays.asList("big"), keys(Collections.list(home.findBigAccounts(100))));
  }

  @Test
  public void findAllAccountsFindsEveryAccount () throws Exception {
    create("a", 10, "Savings");
    create("b", 20, null);
    assertEquals(Arrays.asList("a", "b"), keys(home.findAllAccounts()));
  }

  @Test
  public void findNullAccountsFindsOnlyAccountsWithoutType () throws Exception {
    create("typed", 10, "Savings");
    create("untyped", 20, null);
    assertEquals(Arrays.asList("untyped"), keys(Collections.list(home.findNullAccounts())));
  }

  @Test
  public void depositAndWithdrawMarkTheBeanModifiedUntilStored () throws Exception {
    // The bean is built outside the container, so ejbCreate and ejbStore are called by hand, and
    // isModified reflects only these calls.
    AccountBean bean = new AccountBean();
    bean.ejbCreate("rule", 100, "Savings");
    bean.deposit(10);
    assertTrue(bean.isModified());
    bean.ejbStore();
    assertFalse(bean.isModified());
    try {
      bean.withdraw(500);
      fail();
    } catch (ProcessingErrorException expected) {
    }
    // A refused withdraw of 500 from 110 leaves the flag as ejbStore cleared it.
    assertFalse(bean.isModified());
    bean.withdraw(10);
    assertTrue(bean.isModified());
  }
}
