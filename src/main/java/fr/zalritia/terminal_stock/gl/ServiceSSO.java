/*
 * Connects the salesperson login to an external single sign-on service through GL_SSO_Bridge, with
 * a fallback to the app's own login. getService lazily creates GL_SSO; if the bridge fails to
 * start, or the service does not connect within five seconds, the shared instance is swapped for
 * DummySSO, whose methods answer at once or do nothing. GL_SSO starts the bridge on first use,
 * obtains access tokens, turns their employeeID claim into a local User and reports through
 * listener callbacks. A failed interactive sign-in switches it to a degraded mode in which token
 * lookups fall back to the user already active in ProfileHolder.
 */
package fr.zalritia.terminal_stock.gl;

import android.app.Activity;
import android.content.Context;

import com.auth0.android.jwt.JWT;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.app_utils.GetResponse;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;
import fr.zalritia.terminal_stock.database.TSDatabase;
import fr.zalritia.terminal_stock.database.model.user.User;
import fr.zalritia.terminal_stock.database.model.users_logins.UsersLogins;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceSSO {

    /**
     * Shared instance; initService and tryTakeVendeur can replace it with DummySSO, but callers
     * that kept an earlier reference still hold the GL_SSO object.
     */
    private static ServiceSSO SERVICE;

    public static ServiceSSO getService(){
        if(SERVICE == null){
            SERVICE = new GL_SSO();
        }
        return SERVICE;
    }

    /**
     * Run by GL_SSO when the bridge reports a sign-out; set through updateUnlogListener and may be
     * null.
     */
    protected Runnable onVendeurDisconnect;

    /**
     * Being private, this constructor can be called only by the nested subclasses.
     */
    private ServiceSSO() {
    }

    public abstract void initService(Context context);

    public abstract void logout(Runnable done);

    /**
     * Default answer is no SSO; GL_SSO overrides it, DummySSO keeps it.
     */
    public void checkSSO(Activity a, GetResponse<Boolean> fct){
        fct.onResponse(false);
    }

    public abstract void login(Activity activity, ConnectVendeurListener onVendeurLoaded);

    public abstract void checkVendeur(GetResponse<Boolean> fct);

    public abstract void goToLogin(VendeurLoginListener onVendeurLoaded);

    public abstract void identifyByNFC(String value, GetResponse<User> onIdentify);

    public boolean isActif(){
        return false;
    }

    /*
    Permet de loguer un superviseur dans l'application
     */
    public abstract void logSuperviseur(GetResponse<User> onVendeurLoaded);

    public abstract void updateUnlogListener(Runnable onVendeurDisconnect);

    /**
     * Adds logWithSSO, which login calls to tell the caller whether to expect an SSO result or run
     * its own login.
     */
    public interface ConnectVendeurListener extends VendeurLoginListener {
        void logWithSSO(boolean sso);
    }

    public interface VendeurLoginListener {
        void onSSOError();

        void onVendeurConnected(User employee);

        void onVendeurNoFound();

        void onNoConnexion();
    }

    /**
     * Fallback with no external service: login always asks for the app's own login, checkVendeur
     * reports whether a profile is active, logout completes at once, and the remaining calls do
     * nothing, so their listeners are never called.
     */
    private static class DummySSO extends ServiceSSO {

        private DummySSO() {
            super();
        }

        @Override
        public void initService(Context context) {

        }

        @Override
        public void login(Activity activity, ConnectVendeurListener onVendeurLoaded) {
            onVendeurLoaded.logWithSSO(false);
        }

        @Override
        public void checkVendeur(GetResponse<Boolean> fct) {
            fct.onResponse(ProfileHolder.getInstance().getActiveProfile() != null);
        }

        @Override
        public void goToLogin(VendeurLoginListener onVendeurLoaded) {

        }

        @Override
        public void identifyByNFC(String value, GetResponse<User> onIdentify) {

        }

        @Override
        public void logSuperviseur(GetResponse<User> onVendeurLoaded) {

        }

        @Override
        public void logout(Runnable done) {
            done.run();
        }

        @Override
        public void updateUnlogListener(Runnable onVendeurDisconnect) {
        }
    }

    public static class GL_SSO extends ServiceSSO {

        /**
         * Set by initService; identifyByNFC, goToLogin, logout, logSuperviseur and checkVendeur
         * use it without starting the service themselves, so initService must have run first.
         */
        private GL_SSO_Bridge bridge;

        /**
         * Becomes false only when bridge.start throws; serviceConnected becomes true when the
         * bridge reports its user service, and initLauched makes checkSSO and login start the
         * service at most once.
         */
        private boolean SSOAvailable = true;
        private boolean serviceConnected = false;
        private boolean initLauched = false;

        /**
         * Set when an interactive sign-in fails and cleared on the next successful one; while set,
         * isActif is false and getVendeur falls back to the active user.
         */
        private boolean modeDegrade = false;

        public GL_SSO() {
            super();
        }

        /**
         * initLauched is set first, so a start that throws is not retried by checkSSO or login;
         * the failure instead marks SSO unavailable and replaces the shared instance with
         * DummySSO.
         */
        public void initService(Context context) {
            initLauched = true;
            bridge = new GL_SSO_Bridge();
            bridge.instanciate(context);
            Log_Dev.sso.i(GL_SSO.class, "initService", "init du service sso: début");
            bridge.setOnUserServiceListener(new Runnable() {
                @Override
                public void run() {
                    Log_Dev.sso.i(GL_SSO.class, "initService", "Connexion au service OK");
                    serviceConnected = true;
                }
            });
            bridge.setOnSignOutServiceListener(new Runnable() {
                @Override
                public void run() {
                    // Errors from the disconnect action are logged here instead of escaping into
                    // the bridge callback.
                    try {
                        Log_Dev.sso.i(ServiceSSO.class, "initService", "Le vendeur a été déloggué");
                        if (onVendeurDisconnect != null) {
                            onVendeurDisconnect.run();
                        }
                    } catch (Exception ex) {
                        Log_Dev.sso.e(GL_SSO.class, "initService", ex);
                    }
                }
            });
            try {
                bridge.start();
            } catch (Exception e) {
                Log_Dev.sso.e(ServiceSSO.class, "initService", e);
                SSOAvailable = false;
                SERVICE = new DummySSO();
            }
        }

        public boolean isActif(){
            return SSOAvailable && !modeDegrade;
        }

        public void updateUnlogListener(Runnable action){
            onVendeurDisconnect = action;
        }

        /**
         * Starts the service on first call, then answers synchronously with SSOAvailable; it does
         * not wait for the connection, which tryTakeVendeur does.
         */
        @Override
        public void checkSSO(Activity a, GetResponse<Boolean> fct) {
            if (!initLauched) {
                initService(a.getApplicationContext());
            }

            Log_Dev.sso.i(ServiceSSO.class, "login", "Le service SSO dispo: " + SSOAvailable);
            fct.onResponse(SSOAvailable);
        }

        /**
         * When SSO is available, checkSSO answers within the same call, so logWithSSO(true)
         * reaches the listener before tryTakeVendeur starts its background wait.
         */
        public void login(Activity activity, ConnectVendeurListener onVendeurLoaded) {
            if (!initLauched) {
                initService(activity.getApplicationContext());
            }
            if (!SSOAvailable) {
                Log_Dev.sso.i(ServiceSSO.class, "login", "Le service SSO n'est pas dispo: on lance une identification classique");
                onVendeurLoaded.logWithSSO(false);
            } else {
                checkSSO(activity, ssoAvailable -> {
                    if(!ssoAvailable){
                        onVendeurLoaded.logWithSSO(false);
                    }else{
                        onVendeurLoaded.logWithSSO(true);
                        tryTakeVendeur(activity, onVendeurLoaded);
                    }
                });
            }
        }

        public void tryTakeVendeur(Activity activity, ConnectVendeurListener onVendeurLoaded){
            tryTakeVendeur(activity, true, onVendeurLoaded);

        }

        /**
         * With a connection, getVendeur's answer is handed to the UI thread: a user is reported as
         * connected, and a null user opens the interactive login only when withGoToLogin is true,
         * otherwise no callback follows. Without a connection, the shared instance becomes
         * DummySSO and onSSOError is reported on the UI thread.
         */
        public void tryTakeVendeur(Activity activity, boolean withGoToLogin, ConnectVendeurListener onVendeurLoaded) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The empty loop re-checks the flag and the elapsed time on every pass: a
                    // connection after 1200 ms ends it then, and none ends it once 5000 ms have
                    // passed.
                    long start = System.currentTimeMillis();
                    while (!serviceConnected && System.currentTimeMillis() - start < 5 * 1000) ;
                    if (serviceConnected) {
                        getVendeur(new GetResponse<User>() {
                            @Override
                            public void onResponse(User response) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (response != null) {
                                            Log_Dev.sso.i(GL_SSO.class, "login#getAccessToken#onSuccess", "On log le vendeur");
                                            onVendeurLoaded.onVendeurConnected(response);
                                        } else if (withGoToLogin) {
                                            Log_Dev.sso.i(GL_SSO.class, "login#getAccessToken#onSuccess", "On redirige vers le login");
                                            goToLogin(onVendeurLoaded);
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        SERVICE = new DummySSO();
                        Log_Dev.sso.i(GL_SSO.class, "login", "Service not connected");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onVendeurLoaded.onSSOError();
                            }
                        });
                    }

                }
            }).start();
        }

        /**
         * An error from the bridge and a token whose employee has no local user both reach
         * onIdentify as null.
         */
        public void identifyByNFC(String value, GetResponse<User> onIdentify) {
            bridge.identificationMiFare(value, new GL_SSO_Bridge.SsoListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    Log_Dev.sso.e(GL_SSO.class, "identifyByNFC", throwable);
                    onIdentify.onResponse(null);
                }

                @Override
                public void onSuccess(String access) {
                    onIdentify.onResponse(getVendeurFromJWT(access));
                }
            });
        }

        /**
         * A failure enters degraded mode before reporting onSSOError; any success leaves it, then
         * a token leads to loadVendeurFrom and a null token to onNoConnexion.
         */
        public void goToLogin(VendeurLoginListener onVendeurLoaded) {
            Log_Dev.sso.i(GL_SSO.class, "goToLogin", "goToLogin["+onVendeurLoaded.hashCode()+"]");
            bridge.signIn(new GL_SSO_Bridge.SsoListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    Log_Dev.sso.e(GL_SSO.class, "goToLogin#onError", throwable);
                    modeDegrade = true;
                    onVendeurLoaded.onSSOError();

                }

                @Override
                public void onSuccess(String access) {
                    Log_Dev.sso.i(GL_SSO.class, "goToLogin#onSuccess["+onVendeurLoaded.hashCode()+"]", "Identifier le client: " + (access != null));
                    if (modeDegrade) {
                        modeDegrade = false;
                        Log_Dev.sso.i(GL_SSO.class, "goToLogin#onSuccess["+onVendeurLoaded.hashCode()+"]", "On désactive le mode dégradé");
                    }
                    if (access != null) {
                        loadVendeurFrom(onVendeurLoaded, access);
                    } else {
                        onVendeurLoaded.onNoConnexion();
                    }
                }
            });
        }

        /**
         * done runs whether the sign-out succeeds or fails, so the caller can continue either way.
         */
        public void logout(Runnable done){
            bridge.signOut(new GL_SSO_Bridge.SsoListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    Log_Dev.sso.e(GL_SSO.class, "logout", throwable);
                    done.run();
                }

                @Override
                public void onSuccess(String s) {
                    Log_Dev.sso.i(GL_SSO.class, "logout", "onSuccess : " + s);
                    done.run();
                }
            });
        }

        /**
         * True only when the user resolved from the token has ProfileHolder's current user id; a
         * timeout, an error or a different user gives false, except in degraded mode, where
         * getVendeur hands back the active user itself.
         */
        @Override
        public void checkVendeur(GetResponse<Boolean> listener) {
            Log_Dev.sso.i(GL_SSO.class, "checkVendeur", "checkVendeur["+listener.hashCode()+"]");

            getVendeur(new GetResponse<User>() {
                @Override
                public void onResponse(User v) {
                    if (v != null && v.getId_user() == ProfileHolder.getUserID()) {
                        listener.onResponse(true);
                    } else {
                        listener.onResponse(false);
                    }
                }
            });
        }

        /**
         * A 700 ms timer races the token request, and each reply cancels the timer. If the timer
         * fires first, the listener answers from the timer thread, and a token arriving later
         * is ignored.
         */
        private void getVendeur(GetResponse<User> listener) {
            Timer timer = new Timer();
            // Ensures exactly one of the timer and the two bridge callbacks answers the listener;
            // whichever loses the flag returns without calling it.
            final AtomicBoolean answered = new AtomicBoolean(false);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    // Outside degraded mode, or with no active user, a timeout answers null.
                    if (modeDegrade && ProfileHolder.getInstance().getActiveUser() != null) {
                        Log_Dev.sso.i(ServiceSSO.class, "getVendeur["+listener.hashCode()+"]", "Time out: Mode dégradé actif: on renvoit le vendeur courant");
                        listener.onResponse(ProfileHolder.getInstance().getActiveUser());
                    } else {
                        listener.onResponse(null);
                    }
                }
            }, 700);
            bridge.getAccessTokenAndRefresh(new GL_SSO_Bridge.SsoListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    // Cancelling first stops a pending timer; if the timer already took the flag,
                    // this error is dropped.
                    timer.cancel();
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    if (modeDegrade && ProfileHolder.getInstance().getActiveUser() != null) {
                        Log_Dev.sso.i(ServiceSSO.class, "getVendeur#getAccessTokenAndRefresh#onError["+listener.hashCode()+"]", "Mode dégradé actif: on renvoit le vendeur courant");
                        listener.onResponse(ProfileHolder.getInstance().getActiveUser());
                    } else {
                        Log_Dev.sso.i(GL_SSO.class, "getVendeur#getAccessTokenAndRefresh#onError["+listener.hashCode()+"]", "Exception : " + throwable.getMessage());
                        listener.onResponse(null);
                    }
                }

                @Override
                public void onSuccess(String access) {
                    timer.cancel();
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    Log_Dev.sso.i(GL_SSO.class, "getVendeur#getAccessTokenAndRefresh#onSuccess["+listener.hashCode()+"]", "onSuccess : " + (access != null));
                    // A token is resolved to a local user, which can itself be null when no user
                    // matches the employee id.
                    listener.onResponse(access != null ? getVendeurFromJWT(access) : null);
                }
            });
        }

        /**
         * Runs an elevated sign-in; a failure or a missing token answers null, and neither
         * degraded mode nor the active user is changed.
         */
        public void logSuperviseur(GetResponse<User> listener) {
            bridge.elevatedSignIn(new GL_SSO_Bridge.SsoListener<String>() {
                @Override
                public void onError(Throwable throwable) {
                    Log_Dev.sso.e(GL_SSO.class, "logSuperviseur", throwable);
                    listener.onResponse(null);
                }

                @Override
                public void onSuccess(String access) {
                    Log_Dev.sso.i(GL_SSO.class, "logSuperviseur", "onSuccess : " + (access != null));
                    if (access != null) {
                        User loadedEmployee = getVendeurFromJWT(access);
                        listener.onResponse(loadedEmployee);
                    }else{
                        listener.onResponse(null);
                    }
                }
            });
        }
        /**
         * Reports onVendeurConnected with the matching user, or onVendeurNoFound when no local
         * user matches the token.
         */
        private void loadVendeurFrom(VendeurLoginListener onVendeurLoaded, String access) {
            User loadedEmployee = getVendeurFromJWT(access);
            if (loadedEmployee != null) {
                Log_Dev.sso.i(GL_SSO.class, "loadVendeurFrom["+onVendeurLoaded.hashCode()+"]", "Vendeur found " + loadedEmployee.getLogin());
                onVendeurLoaded.onVendeurConnected(loadedEmployee);
            } else {
                Log_Dev.sso.i(GL_SSO.class, "loadVendeurFrom["+onVendeurLoaded.hashCode()+"]", "Vendeur not found");
                onVendeurLoaded.onVendeurNoFound();
            }
        }

        /**
         * Decodes the token on the device, reads the employeeID claim as text and queries, on the
         * calling thread, the user whose piste_gl login reference equals it; the lookup result is
         * returned as is, null included, and a malformed token makes the JWT constructor throw.
         */
        private static User getVendeurFromJWT(String access) {
            User vendeur;
            JWT jwt = new JWT(access);
            String employeeID = jwt.getClaim("employeeID").asString();
            Log_Dev.sso.i(GL_SSO.class, "getVendeurFromJWT", "Ref vendeur = " + employeeID);
            vendeur = TSDatabase.get().userDao().getUserByLoginType(UsersLogins.RefType.piste_gl, employeeID);

            if (vendeur != null) {
                Log_Dev.sso.i(GL_SSO.class, "getVendeurFromJWT", "Save JWT on vendeur");
            } else {
                Log_Dev.sso.w(GL_SSO.class, "getVendeurFromJWT", "Aucun vendeur trouvé pour la refInterne " + employeeID);
            }
            return vendeur;
        }

    }
}
