package kr.co.ixtelor.app.base;

/**
 * The interface Base application.
 */
public interface IBaseApplication {
    /**
     * Gets base application.
     *
     * @return the base application
     */
    BaseApplication getBaseApplication();

    /**
     * Check application system.
     */
    void checkApplicationSystem();
}
