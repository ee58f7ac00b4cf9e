/*
 * Checked exception that withdraw throws when an account operation is refused.
 */
package examples.iiop.ejb.entity.server.wls;

public class ProcessingErrorException extends java.lang.Exception {

   public ProcessingErrorException(){}

   public ProcessingErrorException(String msg){
      super(msg);
   }
}
