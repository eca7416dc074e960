// Stand-in for androidx.room:room-rxjava2 (not served by the registry): the two RxRoom helpers the generated DAOs call.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

  private RxRoom() {
  }

  /**
   * Runs the query on subscription and again each time one of the tables changes; a query that
   * finds nothing emits nothing.
   */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
      final String[] tableNames, final Callable<T> callable) {
    Flowable<Object> changes = Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(tables);
          }
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setDisposable(Disposables.fromAction(
          () -> database.getInvalidationTracker().removeObserver(observer)));
      if (!emitter.isCancelled()) {
        emitter.onNext(tableNames);
      }
    }, BackpressureStrategy.LATEST);
    return changes.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMapMaybe(ignored -> Maybe.fromCallable(callable));
  }

  /** Runs the query once; a query that finds nothing fails with EmptyResultSetException. */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.create(emitter -> {
      try {
        T result = callable.call();
        if (result == null) {
          emitter.tryOnError(new EmptyResultSetException("Query returned empty result set."));
        } else {
          emitter.onSuccess(result);
        }
      } catch (EmptyResultSetException e) {
        emitter.tryOnError(e);
      }
    });
  }
}
