/*
 * Checks that MainThread runs work on the main looper thread. runAndWait blocks a worker until its
 * task has run there and returns the result. An exception from prepare or call comes back as a
 * WDException with the same message. runOnMainThread runs at once on the main thread and is posted
 * from elsewhere, postMessage queues even from the main thread, and callWdFunction calls a project
 * procedure by name.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.ThreadTask;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadTest {

	// Appel fait sur un autre thread ; le thread principal fait tourner sa boucle jusqu'à la fin de l'appel
	private static Object surUnAutreThread(Callable<Object> appel) throws Exception {
		Object[] resultat = new Object[1];
		Thread autre = new Thread(() -> {
			try {
				resultat[0] = appel.call();
			} catch (Exception e) {
				// The exception is returned as the result, not rethrown, so the caller can check
				// its type and message.
				resultat[0] = e;
			}
		});
		autre.start();
		// The test thread is the main looper thread, so it must keep idling the looper while
		// waiting. Joining alone would leave the worker's posted tasks unrun, and runAndWait would
		// never return.
		while (autre.isAlive()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			autre.join(10);
		}
		return resultat[0];
	}

	@Test
	public void runAndWaitDepuisUnAutreThreadRendLeResultatOuLErreurDeLaTache() throws Exception {
		Thread[] executant = new Thread[1];
		assertEquals(7, surUnAutreThread(() -> MainThread.runAndWait(new ThreadTask<Integer>() {
			@Override
			public Integer call() {
				executant[0] = Thread.currentThread();
				return 7;
			}
		})));
		assertSame(Looper.getMainLooper().getThread(), executant[0]);
		Object erreur = surUnAutreThread(() -> MainThread.runAndWait(new ThreadTask<Integer>() {
			@Override
			public Integer call() throws Exception {
				throw new java.io.IOException("disque plein");
			}
		}));
		assertTrue(erreur instanceof WDException);
		assertEquals("disque plein", ((WDException) erreur).getMessage());
		// Une erreur de prepare() réveille aussi l'appelant, qui la reçoit
		erreur = surUnAutreThread(() -> MainThread.runAndWait(new ThreadTask<Integer>() {
			@Override
			protected void prepare() {
				throw new IllegalStateException("pas prête");
			}

			@Override
			public Integer call() {
				return 7;
			}
		}));
		assertTrue(erreur instanceof WDException);
		assertEquals("pas prête", ((WDException) erreur).getMessage());
	}

	@Test
	public void runOnMainThreadEtPostMessagePassentParLaBouclePrincipale() throws Exception {
		List<Thread> threads = new ArrayList<Thread>();
		MainThread.postMessage(() -> threads.add(Thread.currentThread()));
		MainThread.runOnMainThread(() -> threads.add(null));
		// Only runOnMainThread has run: it ran at once and added null, while the postMessage task
		// is still queued.
		assertEquals(1, threads.size());
		surUnAutreThread(() -> {
			MainThread.runOnMainThread(() -> threads.add(Thread.currentThread()));
			return null;
		});
		// Flushes whatever is still queued, including the postMessage task.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, threads.size());
		assertSame(Looper.getMainLooper().getThread(), threads.get(1));
		assertSame(Looper.getMainLooper().getThread(), threads.get(2));
	}

	@Test
	public void callWdFunctionAppelleLaProcedureDuProjetSurLeThreadPrincipal() throws Exception {
		assertSame(GWDPchitrange_clock.ms_Project, WDProjet.getInstance());
		// durec formats its integer argument: 125 gives 0205 and 59 gives 0059, from the main
		// thread or from a worker.
		assertEquals("0205", MainThread.callWdFunction("durec", new WDEntier(125)).getString());
		assertEquals("0059", ((WDObjet) surUnAutreThread(() -> MainThread.callWdFunction("durec", new WDEntier(59)))).getString());
		// Calling durec without its argument comes back as a WDException.
		assertTrue(surUnAutreThread(() -> MainThread.callWdFunction("durec")) instanceof WDException);
	}
}
