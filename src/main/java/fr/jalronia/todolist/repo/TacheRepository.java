/*
 * Spring Data supplies the CRUD, sorted listing and flushing saves for tasks keyed by Long ids.
 */
package fr.jalronia.todolist.repo;

import fr.jalronia.todolist.modele.Tache;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TacheRepository extends JpaRepository<Tache, Long> {
}
