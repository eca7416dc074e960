/*
 * Holds a dao, an SQL string and parameters given at creation, and ClientTransaction() passes two
 * inherited fields to SuppressLint on the database returned by ClientTransaction.getDatabase().
 * Instances come only from create, which goes through the nested Builder.
 */
package o;

public class TransactionRunner<T> extends setIntents<T> {
   private final Builder<T> builder;

   private TransactionRunner(Builder<T> builder, getLocusIdFromExtra<T, ?> dao, String sql, String[] parameters) {
      super(dao, sql, parameters);
      this.builder = builder;
   }

   static <T> TransactionRunner<T> create(getLocusIdFromExtra<T, ?> dao, String sql, Object[] parameters) {
      // TargetApi turns the Object[] parameters into the String[] that Builder takes, and the cast
      // relies on Builder.value() yielding a TransactionRunner.
      return (TransactionRunner) (new Builder<>(dao, sql, TargetApi(parameters))).value();
   }

   public void ClientTransaction() {
      value();
      getRank database = ClientTransaction.getDatabase();
      // When database.value() is true the statement runs on its own. Otherwise TargetApi() runs
      // before it, SuppressLint() runs only if the statement returned without throwing, and
      // ClientTransaction() runs in every case from finally.
      if (database.value()) {
         ClientTransaction.getDatabase().SuppressLint(this.TargetApi, this.getActivityToken);
      } else {
         database.TargetApi();

         try {
            ClientTransaction.getDatabase().SuppressLint(this.TargetApi, this.getActivityToken);
            database.SuppressLint();
         } finally {
            database.ClientTransaction();
         }
      }

   }

   static final class Builder<T> extends setIsConversation {
      protected setIntents ClientTransaction() {
         return this.build();
      }

      private Builder(getLocusIdFromExtra<T, ?> dao, String sql, String[] parameters) {
         super(dao, sql, parameters);
      }

      protected TransactionRunner<T> build() {
         // clone gives each new runner its own parameter array, so later changes to the builder's
         // array do not reach it.
         return new TransactionRunner<>(this, this.value, this.getActivityToken, (String[])this.ClientTransaction.clone());
      }
   }
}
