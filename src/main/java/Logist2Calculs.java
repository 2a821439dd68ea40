public class Logist2Calculs {

  double R;        // Factor de creixement
  double K;        // Capacitat
  double a;        // Nombre inicial
  double deltat;   // Duracio del pas de temps
  double traj1[];  // Trajectoria nu(n) (iteracio)
  double traj2[];  // Trajectoria del pas de temps (cont.)
  double traj3[];  // Trajectoria N(t) (Logist2)
  int max;         // Nombre maxim de passos

  Logist2Calculs(float R, float deltat, float K, float a, int max) {
    double r2, De, n, N;
    this.R = R;
    this.deltat = deltat;
    this.K = K;
    this.a = a;
    this.max = max;
    this.traj1 = new double[this.max];
    this.traj2 = new double[this.max];
    this.traj3 = new double[this.max];
    // Continuous rate chosen so that exp(r2*deltat) equals R; R=1.5 and deltat=1 give about 0.405.
    r2 = Math.log(this.R)/this.deltat;
    // De equals K*R/(R-1); R=1.5 and K=500 give 1500, so n starts at 10/1500.
    De = this.K*(1.0/(this.R - 1.0) + 1.0);
    n = this.a/De;
    N = this.a/this.K;
    // Index 0 is always written, so max must be at least 1.
    this.traj1[0] = this.a;
    this.traj2[0] = 0.0;
    this.traj3[0] = this.a;
    for (int i = 1; i < this.max; i++) {
      n = this.R*(1.0 - n)*n;
      double t = i*this.deltat;
      // Logistic curve with N as the fraction of K, starting at a/K.
      double Nt = 1.0/(1.0 + (1.0/N - 1.0)*Math.exp(-r2*t));
      this.traj1[i] = n*De;
      this.traj2[i] = t;
      this.traj3[i] = Nt*this.K;
    }
  }

}
