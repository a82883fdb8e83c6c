// Stands in for the application server that would deploy the services: it creates and wires them,
// registers them in the platform MBeanServer, starts the cluster and the session service, and
// waits until it is killed.
import com.ralvotra.server.cluster.ClusterService;
import com.ralvotra.server.session.SessionNotifierService;
import com.ralvotra.server.session.SessionService;

import java.lang.management.ManagementFactory;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class Host {
    public static void main(String[] args) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ClusterService cluster = new ClusterService();
        SessionService sessions = new SessionService();
        sessions.setCluster(cluster);
        server.registerMBean(cluster, new ObjectName("ralvotra:service=ClusterService"));
        server.registerMBean(sessions, new ObjectName("ralvotra:service=SessionService"));
        server.registerMBean(new SessionNotifierService(), new ObjectName("ralvotra:service=SessionNotifierService"));
        cluster.start();
        sessions.start();
        Thread.currentThread().join();
    }
}
